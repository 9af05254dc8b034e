/*
 * Maps table TIPO_PONTO_CONTROLE_ATIVO, where each row ties one Equipamento to one
 * TipoPontoControle with an active flag and a registration timestamp. Both references load lazily,
 * and the row has no version column, so concurrent edits are not detected here. Equality, hashing
 * and the text form rely only on the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TIPO_PONTO_CONTROLE_ATIVO")
public class TipoPontoControleAtivo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PONTO_CONTROLE_ATIVO")
    @SequenceGenerator(name = "GEN_TIPO_PONTO_CONTROLE_ATIVO", sequenceName = "GEN_TIPO_PONTO_CONTROLE_ATIVO", allocationSize = 1)
    @Column(name = "ID_TIPO_PONTO_CONTROLE_ATIVO")
    private Long identificador;

    private Short ativo;

    /**
     * Loaded on first access, not with the row; the foreign key sits in column ID_EQUIPAMENTO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO")
    private Equipamento equipamento;

    /**
     * A lazy link to the control point type through column ID_TIPO_PONTO_CONTROLE; many rows may
     * share one type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
    private TipoPontoControle tipoPontoControle;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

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

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means the object is not yet persisted, and such an object equals only itself.
        if (!(obj instanceof TipoPontoControleAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoPontoControleAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, for example "15" for id 15 and "null" before saving, without touching
        // the lazy references.
        return String.valueOf(identificador);
    }
}
