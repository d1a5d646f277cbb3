package com.prinolor.newsreader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 被 {@link GlideModule} 标注的类会被注解处理器读取并据此生成 GlideApp，从而实现链式的图片加载写法。
 */
@GlideModule
public final class GlideNewsApp extends AppGlideModule {}
