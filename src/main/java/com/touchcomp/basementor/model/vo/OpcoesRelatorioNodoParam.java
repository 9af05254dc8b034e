/*
 * Maps one row of OPCOES_RELATORIO_NODO_PARAM to an entity that holds an atributo/valor string
 * pair. Each pair belongs to one OpcoesRelatorioNodo through a lazily fetched many-to-one link.
 * Identity, hashing and the text form all come from the generated identificador alone.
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
@Table(name = "OPCOES_RELATORIO_NODO_PARAM")
public class OpcoesRelatorioNodoParam implements InterfaceVO, Serializable {

    /**
     * The id is drawn from the GEN_OPCOES_RELATORIO_NODO_PARAM sequence when the entity is
     * persisted. Because allocationSize is 1, the provider asks the sequence for every new id
     * instead of reserving a block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_RELATORIO_NODO_PARAM")
    @SequenceGenerator(name = "GEN_OPCOES_RELATORIO_NODO_PARAM", sequenceName = "GEN_OPCOES_RELATORIO_NODO_PARAM", allocationSize = 1)
    @Column(name = "ID_OPCOES_RELATORIO_NODO_PARAM")
    private Long identificador;

    /**
     * This side writes the ID_OPCOES_RELATORIO_NODO column, so setting this field is what ties the
     * parameter to its nodo. The nodo is lazy and is loaded only on first access, which needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_RELATORIO_NODO")
    private OpcoesRelatorioNodo opcoesRelatorioNodo;

    @Column(length = 100)
    private String atributo;

    @Column(length = 100)
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesRelatorioNodo getOpcoesRelatorioNodo() {
        return opcoesRelatorioNodo;
    }

    public void setOpcoesRelatorioNodo(OpcoesRelatorioNodo opcoesRelatorioNodo) {
        this.opcoesRelatorioNodo = opcoesRelatorioNodo;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance whose id is still null equals only itself. Two unsaved parameters with the
        // same atributo and valor therefore stay distinct.
        if (!(obj instanceof OpcoesRelatorioNodoParam) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesRelatorioNodoParam) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" while the id is unset, because String.valueOf receives a null
        // Long.
        return String.valueOf(identificador);
    }
}
