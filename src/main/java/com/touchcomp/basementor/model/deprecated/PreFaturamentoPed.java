/*
 * Holds an Expedicao, an Object-typed naturezaOperacao and a list of item objects, with plain
 * getters and setters and no logic. Nothing here links the items back to this object; that is up
 * to whoever fills the list.
 */
package com.touchcomp.basementor.model.deprecated;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;
import java.util.List;

public class PreFaturamentoPed {

    /**
     * Typed to the PreFaturamentoPedItem imported from model.vo, not to the class of the same name
     * in this package.
     */
    private List<PreFaturamentoPedItem> preFaturamentoPedItem;

    private Expedicao expedicao;

    /**
     * Typed Object, so any value is accepted and readers must cast it.
     */
    private Object naturezaOperacao;

    public List<PreFaturamentoPedItem> getPreFaturamentoPedItem() {
        return preFaturamentoPedItem;
    }

    public void setPreFaturamentoPedItem(List<PreFaturamentoPedItem> preFaturamentoPedItem) {
        this.preFaturamentoPedItem = preFaturamentoPedItem;
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public Object getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(Object naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }
}
