/*
 * Single-method callback that receives a TemplateData through saveTemp.
 */
package com.rallatec.draw.core;

import com.rallatec.draw.entity.TemplateData;

public interface IDrawSaveDraft {
    void saveTemp(TemplateData data);
}
