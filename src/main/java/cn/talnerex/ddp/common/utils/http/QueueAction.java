/*
 * Actions given to queueAction; a worker passes SUBTRACTION when it stops.
 */
package cn.talnerex.ddp.common.utils.http;

enum QueueAction
{
    GET_SIZE, ADD, SUBTRACTION
}
