/*
 * Empty public final class in this package with no members.
 */
package cn.talnerex.ddp.module.more;

public final class MorePlaceholder {
}
