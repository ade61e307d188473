package com.syrolia.tukicar.utils;

public class Consts {

    public static final String FrameHeight = "FrameHeight";

    /**
     * Simple class names of the driver home fragments.
     */
    public static final String solicitudesFragmentName = "SolicitudesDriveFragment";
    public static final String profileFragmentName = "ProfileDriveFragment";
}
