/*
 * Holds one entry of a QuestaoPesquisa's valoresPadroes list. It has a valor of up to 100
 * characters and a descricao of up to 250, and links to its question through the lazy
 * questaoPesquisa reference. That reference is the owning side of the list, so it alone decides
 * which question the entry belongs to. QuestaoPesquisaEfetuada rows can point at an entry to
 * record the one chosen.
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
@Table(name = "QUESTAO_PESQUISA_VLR_PADRAO")
public class QuestaoPesquisaVlrPadrao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_QUESTAO_PESQUISA_VLR_PADRAO")
    @SequenceGenerator(name = "GEN_QUESTAO_PESQUISA_VLR_PADRAO", sequenceName = "GEN_QUESTAO_PESQUISA_VLR_PADRAO", allocationSize = 1)
    @Column(name = "ID_QUESTAO_PESQUISA_VLR_PADRAO")
    private Long identificador;

    /**
     * Owning side of QuestaoPesquisa.valoresPadroes. The foreign key is written from this field,
     * so an entry added to that list without setting this field is not linked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_QUESTAO_PESQUISA")
    private QuestaoPesquisa questaoPesquisa;

    @Column(length = 100)
    private String valor;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public QuestaoPesquisa getQuestaoPesquisa() {
        return questaoPesquisa;
    }

    public void setQuestaoPesquisa(QuestaoPesquisa questaoPesquisa) {
        this.questaoPesquisa = questaoPesquisa;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestaoPesquisaVlrPadrao) || identificador == null) {
            return false;
        }
        // Compares ids only, so two entries with the same valor and descricao but different ids
        // are not equal.
        return identificador.equals(((QuestaoPesquisaVlrPadrao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao rather than the id, so it yields null when no description was set.
        return descricao;
    }
}
