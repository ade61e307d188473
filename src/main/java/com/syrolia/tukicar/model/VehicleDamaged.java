package com.syrolia.tukicar.model;

/**
 * Field type of SolicitudesFinalizadasResponse; the app reads none of its members.
 */
public class VehicleDamaged {
}
