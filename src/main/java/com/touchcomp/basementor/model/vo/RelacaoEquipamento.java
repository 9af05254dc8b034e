/*
 * Maps RELACAO_EQUIPAMENTO, a parent–child link between two Equipamento rows held in
 * ID_EQUIPAMENTO_PAI and ID_EQUIPAMENTO_FILHO. Each row is one edge, so one equipment can appear
 * as parent in many rows and as child in many others. Identity, hashing and text form come from
 * the sequence key only.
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
@Table(name = "RELACAO_EQUIPAMENTO")
public class RelacaoEquipamento implements InterfaceVO, Serializable {

    /**
     * Takes one sequence value per insert, and the key stays null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RELACAO_EQUIPAMENTO")
    @SequenceGenerator(name = "GEN_RELACAO_EQUIPAMENTO", sequenceName = "GEN_RELACAO_EQUIPAMENTO", allocationSize = 1)
    @Column(name = "ID_RELACAO_EQUIPAMENTO")
    private Long identificador;

    /**
     * Child side of the edge. Because it is lazy, loading a RelacaoEquipamento does not fetch
     * either equipment until that equipment is used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO_FILHO")
    private Equipamento equipamentoFilho;

    /**
     * Written with its full name but the same Equipamento type as equipamentoFilho. Only the
     * column tells the two roles apart, so swapping the two setter calls reverses the relation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO_PAI")
    private com.touchcomp.basementor.model.vo.Equipamento equipamentoPai;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getEquipamentoFilho() {
        return equipamentoFilho;
    }

    public void setEquipamentoFilho(Equipamento equipamentoFilho) {
        this.equipamentoFilho = equipamentoFilho;
    }

    public com.touchcomp.basementor.model.vo.Equipamento getEquipamentoPai() {
        return equipamentoPai;
    }

    public void setEquipamentoPai(com.touchcomp.basementor.model.vo.Equipamento equipamentoPai) {
        this.equipamentoPai = equipamentoPai;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches only itself while unsaved, and matches by key afterwards.
        if (!(obj instanceof RelacaoEquipamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelacaoEquipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the key as text, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
