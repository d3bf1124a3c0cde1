/*
 * Form fields, each a two-element name/value String array, in the order they were added.
 */
package cn.talnerex.ddp.common.utils.http;

import java.util.ArrayList;
import java.util.List;

public final class FormParams
{
    List pairs = new ArrayList();
}
