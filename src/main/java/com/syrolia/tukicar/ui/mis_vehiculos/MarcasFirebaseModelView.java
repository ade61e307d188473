package com.syrolia.tukicar.ui.mis_vehiculos;

/**
 * A brand read from the Firebase database ("Nombre", "Slug", "id").
 */
public class MarcasFirebaseModelView {
    String nombre;
    String slug;
    Long id;

    public MarcasFirebaseModelView(String nombre, String slug, Long id) {
        this.nombre = nombre;
        this.slug = slug;
        this.id = id;
    }
}
