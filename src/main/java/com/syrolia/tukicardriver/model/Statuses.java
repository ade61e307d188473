package com.syrolia.tukicardriver.model;

import com.syrolia.tukicar.model.StatusSolicitudRealizada;

/**
 * One state of a request ({"id", "name", "description"}), as listed in its "statuses".
 */
public class Statuses extends StatusSolicitudRealizada {
}
