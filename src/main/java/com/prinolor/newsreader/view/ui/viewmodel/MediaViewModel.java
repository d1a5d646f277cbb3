/*
 * Wraps a media item as a list row for an image, a video or an add button, and adds upload state
 * for media picked from local paths. Type, upload status, progress and local path are transient,
 * so Java serialization leaves them out and they return as defaults after deserialization.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.prinolor.newsreader.domain.MediaItem;
import com.prinolor.newsreader.gson.InputValidator;

import java.io.Serializable;

public class MediaViewModel extends MediaItem implements MultiItemEntity, Serializable {
   private transient int type;
   public static final int TYPE_IMG=11;
   public static final int TYPE_VIDEO=12;
   public static final int TYPE_ADD=14;

   public static final int UPLOAD_PENDING=0;
   public static final int UPLOAD_STARTED=1;
   public static final int UPLOAD_SUCCESS=2;
   public static final int UPLOAD_FAIL=3;
   /**
    * Items built from an existing MediaItem keep this UPLOAD_SUCCESS default; only the path-based
    * builder sets UPLOAD_STARTED.
    */
   private transient int uploadStatus=UPLOAD_SUCCESS;
   private transient int progress=0;
   private transient String localPath;

   private MediaViewModel(MediaItem mediaItem){
       super(mediaItem);
   }
    /**
     * Returns null when the item has no link; a link that is neither image nor video leaves type
     * at 0, which matches none of the TYPE constants.
     */
    public static MediaViewModel buildMedia(MediaItem mediaItem) {
        MediaViewModel mediaViewModel=new MediaViewModel(mediaItem);
        if(!TextUtils.isEmpty(mediaViewModel.getLink())){
            if(InputValidator.isImage(mediaViewModel.getLink())){
                mediaViewModel.type=TYPE_IMG;
            }else if(InputValidator.isVideo(mediaItem.getLink())){
                mediaViewModel.type=TYPE_VIDEO;
            }
        }else{
            return null;
        }
        return mediaViewModel;
    }

    /**
     * The add button gets TYPE_ADD and has no link or local path.
     */
    public static MediaViewModel buildAddBt(){
       MediaViewModel mediaViewModel=new MediaViewModel();
       mediaViewModel.type=TYPE_ADD;
       return mediaViewModel;
    }


    public MediaViewModel(){

    }

    /**
     * Stores the path as both local path and link, so equals can later match this row by that
     * path; an empty or null path gives null.
     */
    public static MediaViewModel buildMedia(String mediaPath) {
       MediaViewModel mediaViewModel=new MediaViewModel();
       mediaViewModel.setUploadStatus(UPLOAD_STARTED);
        if(!TextUtils.isEmpty(mediaPath)){
            mediaViewModel.setLocalPath(mediaPath);
            mediaViewModel.setLink(mediaPath);
            if(InputValidator.isImage(mediaPath)){
                mediaViewModel.type=TYPE_IMG;
            }else if(InputValidator.isVideo(mediaPath)){
                mediaViewModel.type=TYPE_VIDEO;
            }
        }else{
            return null;
        }
        return mediaViewModel;
    }



    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public int getProgress() {
        return progress;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Rows with the same non-null link are equal; otherwise the answer comes from MediaItem's
     * equals.
     */
    @Override
    public boolean equals(Object i) {
        if(i instanceof MediaViewModel){
           MediaViewModel item=(MediaViewModel)i;
           // the add button has no link
           if(getLink()!=null&&getLink().equals(item.getLink())){
               return true;
           }
        }
        return super.equals(i);
    }
}
