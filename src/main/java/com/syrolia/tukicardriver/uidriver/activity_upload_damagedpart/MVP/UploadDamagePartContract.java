/*
 * Declares the three roles of the damage-part upload screen. A Presenter is called by the screen
 * with a bearer token and a record id, and a View is driven by the presenter.
 * UploadDamagePartModel reports the outcome of its network calls through a ModelResultListener,
 * using success and failure method pairs.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.MVP;

import com.syrolia.tukicar.utils.MVPContract;
import com.syrolia.tukicardriver.model.DamagePartData;
import com.syrolia.tukicardriver.model.DamagePartRequest;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.PhotoUploadResponse;

public class UploadDamagePartContract {

  public interface Presenter  extends MVPContract.Presenter<View> {

    void getList(String token, Integer id);

    void setTransitionToNewState(String token, Integer id, DamagePartRequest damagePartRequest);

    void uploadPhoto(String token, PhotoUploadRequest photoUploadRequest, Integer id);

    void removePhoto(String token, Integer id, PhotoUploadRequest body);
  }

  public interface View {

    void updateUploadSucess(String message);

    void updateList(DamagePartData data);

    void updateListEmpty();

    void showSnackBarFailed(String message);

    void showProgress(boolean show);

    void updateOnDeletedPhotoSucess();

    void updateTransitionSucess();

    void showSnackBarSucess(String message);
  }

  /**
   * Retrofit's enqueue callbacks invoke these methods, and on Android those run on the main thread
   * by default.
   */
  public interface ModelResultListener {
    void onGetListResultSucess(DamagePartData principal);

    void onGetTransitionSucess(String message);

    void onDeletePhotoSucess(String message);

    void onUploadSucess(PhotoUploadResponse photoUploadResponse);

    void onDeletePhotoFailed(String exception);

    void onGetListResultFailed(String message);

    void onGetTransitionFailed(String message);

    void onUploadFailed(String errorUpload);
  }
}
