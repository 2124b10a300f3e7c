package com.yodo1.mas.error;

/**
 * Stand-in for the Yodo1 MAS ad SDK's error type (see com.yodo1.mas.Yodo1Mas); the stand-in never
 * reports one.
 */
public class Yodo1MasError {
}
