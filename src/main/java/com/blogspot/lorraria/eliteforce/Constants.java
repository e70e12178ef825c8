/*
 * Integer codes shared by the game for marine types, starting credits, animation states and facing
 * directions.
 */
package com.blogspot.lorraria.eliteforce;

public class Constants {

	/* ================= for player (marines) =============================== */
	public static final int RIFLE_MARINE = 1;
	public static final int SNIPER_MARINE = 2;
	public static final int ROCKET_MARINE = 3;
	public static final int FLAMER_MARINE = 4;
	public static final int BEAM_MARINE = 5;

	public static final int INITIAL_CREDITS = 50;

	/**
	 * Every group numbers its codes from 1, so zero is never used as a state or direction code.
	 */
	public static final int STANDING_STILL = 1;
	public static final int WALKING = 2;
	public static final int FIRING = 3;
	public static final int DYING = 4;

	public static final int LEFT = 1;
	public static final int RIGHT = 2;

	
	
}
