/*
 * Maps a row of OPCOES_RELATORIO_NODO that links a Nodo to an owning OpcoesRelatorios and carries
 * a list of OpcoesRelatorioNodoParam children. The children own their foreign key through their
 * opcoesRelatorioNodo field, while cascade and orphan removal save and delete them with this row.
 * Identity, hash and text form rest on the generated id only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_RELATORIO_NODO")
public class OpcoesRelatorioNodo implements InterfaceVO, Serializable {

    /**
     * One value is taken from the named sequence per new row because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_RELATORIO_NODO")
    @SequenceGenerator(name = "GEN_OPCOES_RELATORIO_NODO", sequenceName = "GEN_OPCOES_RELATORIO_NODO", allocationSize = 1)
    @Column(name = "ID_OPCOES_RELATORIO_NODO")
    private Long identificador;

    /**
     * The Nodo is loaded lazily, on first read of its state.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    /**
     * mappedBy makes the child's opcoesRelatorioNodo field the owner of the link, so a param added
     * here is stored against this row only if its own back-reference is set too. CascadeType.ALL
     * persists and deletes the params with this row, and orphanRemoval deletes a param dropped
     * from the list.
     */
    @OneToMany(mappedBy = "opcoesRelatorioNodo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OpcoesRelatorioNodoParam> opcoesRelatorioNodoParam = new ArrayList<>();

    /**
     * Written to ID_OPCOES_RELATORIOS; setting it is what attaches this row to its
     * OpcoesRelatorios.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_RELATORIOS")
    private OpcoesRelatorios opcoesRelatorios;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    /**
     * Returns the live list, so changes made through it are the ones the cascade and orphan
     * removal see.
     */
    public List<OpcoesRelatorioNodoParam> getOpcoesRelatorioNodoParam() {
        return opcoesRelatorioNodoParam;
    }

    /**
     * Swaps the whole list reference; params absent from the new list are no longer in the
     * collection tracked for this row.
     */
    public void setOpcoesRelatorioNodoParam(List<OpcoesRelatorioNodoParam> opcoesRelatorioNodoParam) {
        this.opcoesRelatorioNodoParam = opcoesRelatorioNodoParam;
    }

    public OpcoesRelatorios getOpcoesRelatorios() {
        return opcoesRelatorios;
    }

    public void setOpcoesRelatorios(OpcoesRelatorios opcoesRelatorios) {
        this.opcoesRelatorios = opcoesRelatorios;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows never match another instance; saved rows match on equal ids whatever their
        // Nodo or params.
        if (!(obj instanceof OpcoesRelatorioNodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesRelatorioNodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, so the hash changes once the row is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id only, e.g. "21", or "null" before saving.
        return String.valueOf(identificador);
    }
}
