/*
 * Maps a row in GRUPO_FUNCOES_PRODU_FORMU pairing a GrupoFuncoesProdutivas with a FaseProdutiva,
 * together with an Integer quantity and an ativo value. The row keeps its own foreign key to the
 * group through grupoFuncoes. GrupoFuncoesProdutivas maps no collection by that field, so these
 * rows are saved and deleted on their own rather than by cascade from the group.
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
@Table(name = "GRUPO_FUNCOES_PRODU_FORMU")
public class GrupoFuncoesProdutivasFormulacoes implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_FUNCOES_PRODU_FORMU")
    @SequenceGenerator(name = "GEN_GRUPO_FUNCOES_PRODU_FORMU", sequenceName = "GEN_GRUPO_FUNCOES_PRODU_FORMU", allocationSize = 1)
    @Column(name = "ID_GRUPO_FUNCOES_PRODU_FORMU")
    private Long identificador;

    private Short ativo;

    /**
     * Column ID_GRUPO_FUNCOES is filled from this lazy reference. The field name grupoFuncoes
     * differs from grupoFuncoesProdutivas, the field that the group's own item list is mapped by.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_FUNCOES")
    private GrupoFuncoesProdutivas grupoFuncoes;

    /**
     * A boxed Integer, so it can be null; no range is checked here.
     */
    private Integer quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public GrupoFuncoesProdutivas getGrupoFuncoes() {
        return grupoFuncoes;
    }

    public void setGrupoFuncoes(GrupoFuncoesProdutivas grupoFuncoes) {
        this.grupoFuncoes = grupoFuncoes;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false before the cast, so unsaved rows are equal only to themselves.
        if (!(obj instanceof GrupoFuncoesProdutivasFormulacoes) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoFuncoesProdutivasFormulacoes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before an id is assigned.
        return String.valueOf(identificador);
    }
}
