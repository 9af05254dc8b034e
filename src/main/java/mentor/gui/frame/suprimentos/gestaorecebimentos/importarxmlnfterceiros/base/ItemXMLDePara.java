package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;

/**
 * One item of an imported NF-e XML paired with its supplier de-para item: the supplier and note
 * number it came from, and the nature of operation and fiscal model chosen for its entry.
 */
public class ItemXMLDePara {

    private final DeParaFornecedorItem deParaFornecedorItem;
    private final Fornecedor fornecedor;
    private final Double nrNota;
    private NaturezaOperacao naturezaOperacao;
    private ModeloFiscal modeloFiscal;

    public ItemXMLDePara(DeParaFornecedorItem deParaFornecedorItem, Fornecedor fornecedor, Double nrNota) {
        this.deParaFornecedorItem = deParaFornecedorItem;
        this.fornecedor = fornecedor;
        this.nrNota = nrNota;
    }

    public DeParaFornecedorItem getDeParaFornecedorItem() {
        return deParaFornecedorItem;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public Double getNrNota() {
        return nrNota;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }
}
