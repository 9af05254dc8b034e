/*
 * Contract for listing the GradeCor records of a Produto.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.List;

public interface ServiceGradeCor {

    List<GradeCor> get(Produto produto);
}
