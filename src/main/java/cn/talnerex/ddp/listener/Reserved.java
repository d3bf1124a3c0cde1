/*
 * Declares an empty final class with no members.
 */
package cn.talnerex.ddp.listener;

public final class Reserved {
}
