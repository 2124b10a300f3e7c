package com.yodo1.mas.event;

/**
 * Stand-in for the Yodo1 MAS ad SDK's ad event type (see com.yodo1.mas.Yodo1Mas); the stand-in
 * never sends one.
 */
public class Yodo1MasAdEvent {
}
