/*
 * Records one answered question within a PesquisaEfetuada. It points lazily at the QuestaoPesquisa
 * concerned and at one QuestaoPesquisaVlrPadrao entry, and keeps a short valor plus a large
 * observacao text. None of the three links cascades, so the question, the entry and the parent
 * must already be managed when this row is saved. Identity rests only on the sequence-generated
 * identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "QUESTAO_PESQUISA_EFETUADA")
public class QuestaoPesquisaEfetuada implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_QUESTAO_PESQUISA_EFETUADA")
    @SequenceGenerator(name = "GEN_QUESTAO_PESQUISA_EFETUADA", sequenceName = "GEN_QUESTAO_PESQUISA_EFETUADA", allocationSize = 1)
    @Column(name = "ID_QUESTAO_PESQUISA_EFETUADA")
    private Long identificador;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_QUESTAO_PESQUISA")
    private QuestaoPesquisa questaoPesquisa;

    /**
     * This class does not check that the chosen entry's questaoPesquisa is the same question
     * referenced above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_QUESTAO_PESQUISA_VLR_PADRAO")
    private QuestaoPesquisaVlrPadrao questaoPesquisaVlrPadrao;

    /**
     * Stored as text, with a 100-character column in a generated schema. Nothing here makes it
     * exclusive with questaoPesquisaVlrPadrao, so a row can carry both, either or neither.
     */
    @Column(length = 100)
    private String valor;

    /**
     * The ID_PESQUISA_EFETUADA foreign key lives in this table, so this field decides which parent
     * the row belongs to when saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESQUISA_EFETUADA")
    private PesquisaEfetuada pesquisaEfetuada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public QuestaoPesquisa getQuestaoPesquisa() {
        return questaoPesquisa;
    }

    public void setQuestaoPesquisa(QuestaoPesquisa questaoPesquisa) {
        this.questaoPesquisa = questaoPesquisa;
    }

    public QuestaoPesquisaVlrPadrao getQuestaoPesquisaVlrPadrao() {
        return questaoPesquisaVlrPadrao;
    }

    public void setQuestaoPesquisaVlrPadrao(QuestaoPesquisaVlrPadrao questaoPesquisaVlrPadrao) {
        this.questaoPesquisaVlrPadrao = questaoPesquisaVlrPadrao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public PesquisaEfetuada getPesquisaEfetuada() {
        return pesquisaEfetuada;
    }

    public void setPesquisaEfetuada(PesquisaEfetuada pesquisaEfetuada) {
        this.pesquisaEfetuada = pesquisaEfetuada;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestaoPesquisaEfetuada) || identificador == null) {
            return false;
        }
        return identificador.equals(((QuestaoPesquisaEfetuada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, giving null for an unsaved row.
        return String.valueOf(identificador);
    }
}
