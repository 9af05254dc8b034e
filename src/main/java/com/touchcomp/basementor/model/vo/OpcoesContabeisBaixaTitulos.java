/*
 * Maps table OPCOES_CONTA_BAIXA_TITULOS, where each row belongs to an OpcoesContabeis through its
 * own ID_OPCOES_CONTABEIS column. Each row combines a ClassificacaoClientes, a TipoDoc and two
 * Short values with a pair of PlanoContaGerencial references. All references are lazy many-to-one
 * links with no cascade, so the linked rows must already exist or be saved separately. Identity
 * rests on the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_CONTA_BAIXA_TITULOS")
public class OpcoesContabeisBaixaTitulos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_CONTA_BAIXA_TITULOS")
    @SequenceGenerator(name = "GEN_OPCOES_CONTA_BAIXA_TITULOS", sequenceName = "GEN_OPCOES_CONTA_BAIXA_TITULOS", allocationSize = 1)
    @Column(name = "ID_OPCOES_CONTA_BAIXA_TITULOS")
    private Long identificador;

    /**
     * Both gerencial references use PlanoContaGerencial; the second is written with the fully
     * qualified name of the same class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_GEREN_JUROS_EMBUT_PAG")
    private PlanoContaGerencial planoGerencialJurosEmbutidosPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_GEREN_JUROS_EMBUT_REC")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial planoGerencialJurosEmbutidosRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    private Short formaPagamento;

    /**
     * This row writes the foreign key itself, so setting the reference here is what ties it to an
     * OpcoesContabeis. The lazy fetch loads the parent only on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_CONTABEIS")
    private OpcoesContabeis opcoesContabeis;

    private Short pagRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoContaGerencial getPlanoGerencialJurosEmbutidosPag() {
        return planoGerencialJurosEmbutidosPag;
    }

    public void setPlanoGerencialJurosEmbutidosPag(PlanoContaGerencial planoGerencialJurosEmbutidosPag) {
        this.planoGerencialJurosEmbutidosPag = planoGerencialJurosEmbutidosPag;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPlanoGerencialJurosEmbutidosRec() {
        return planoGerencialJurosEmbutidosRec;
    }

    public void setPlanoGerencialJurosEmbutidosRec(com.touchcomp.basementor.model.vo.PlanoContaGerencial planoGerencialJurosEmbutidosRec) {
        this.planoGerencialJurosEmbutidosRec = planoGerencialJurosEmbutidosRec;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    public Short getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(Short formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public OpcoesContabeis getOpcoesContabeis() {
        return opcoesContabeis;
    }

    public void setOpcoesContabeis(OpcoesContabeis opcoesContabeis) {
        this.opcoesContabeis = opcoesContabeis;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false whenever this id is null, so an unsaved row equals only itself; two rows
        // with id 12 compare true below.
        if (!(obj instanceof OpcoesContabeisBaixaTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesContabeisBaixaTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null" instead of throwing; id 12 gives
        // "12".
        return String.valueOf(identificador);
    }
}
