/*
 * Keeps one sub-order's production-line products together with the production report made from
 * them. The products come from a constructor, and the report starts null until
 * setComProducaoGerado stores it.
 */
package com.touchcomp.basementorservice.components.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import java.util.ArrayList;
import java.util.List;

/** The products of a production-line event of a sub-order and the production report made from them. */
public class TempOSLinhaResultado {

    private SubdivisaoOSProdLinhaProd subOS;
    /**
     * The no-argument constructor makes its own empty list. The two-argument constructor keeps the
     * caller's list itself, so changes made through getProducao reach that list, and a null
     * argument makes getProducao return null.
     */
    private final List<TempOSLinhaProducao> producao;
    /**
     * Neither constructor sets this, so it stays null until setComProducaoGerado is called.
     */
    private ComunicadoProducao comProducaoGerado;

    public TempOSLinhaResultado() {
        this.producao = new ArrayList<>();
    }

    public TempOSLinhaResultado(SubdivisaoOSProdLinhaProd subOS, List<TempOSLinhaProducao> producao) {
        this.subOS = subOS;
        this.producao = producao;
    }

    public SubdivisaoOSProdLinhaProd getSubOS() {
        return subOS;
    }

    public void setSubOS(SubdivisaoOSProdLinhaProd subOS) {
        this.subOS = subOS;
    }

    public List<TempOSLinhaProducao> getProducao() {
        return producao;
    }

    public ComunicadoProducao getComProducaoGerado() {
        return comProducaoGerado;
    }

    public void setComProducaoGerado(ComunicadoProducao comProducaoGerado) {
        this.comProducaoGerado = comProducaoGerado;
    }
}
