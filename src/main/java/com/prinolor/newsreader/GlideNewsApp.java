package com.prinolor.newsreader;

import com.bumptech.glide.p.c_2;
import com.bumptech.glide.r.a;

/**
 * 被 {@link c_2} 标注的类会被注解处理器读取并据此生成 GlideApp，从而实现链式的图片加载写法。
 */
@c_2
public final class GlideNewsApp extends a {}
