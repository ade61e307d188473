package com.syrolia.tukicardriver.uidriver.activity_upload;

/**
 * One photo tile of the upload grids: the photo's URL.
 */
public class PhotoUploadModelView {
    private final String foto;

    public PhotoUploadModelView(String foto) {
        this.foto = foto;
    }

    public String getFoto() {
        return foto;
    }
}
