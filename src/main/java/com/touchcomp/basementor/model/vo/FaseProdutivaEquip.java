/*
 * JPA entity for table FASE_PRODUTIVA_EQUIP that ties a FaseProdutiva to a
 * CelulaProdutivaEquipamento, with a Short active flag and a Double qtdHora. It is the owning side
 * of FaseProdutiva.equipamentos: its faseProdutiva field writes ID_FASE_PRODUTIVA, so a row
 * belongs to a phase in the database only when this field is set. Equality and hashing use only
 * the sequence id.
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
@Table(name = "FASE_PRODUTIVA_EQUIP")
public class FaseProdutivaEquip implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_FASE_PRODUTIVA_EQUIP supplies one id per insert; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FASE_PRODUTIVA_EQUIP")
    @SequenceGenerator(name = "GEN_FASE_PRODUTIVA_EQUIP", sequenceName = "GEN_FASE_PRODUTIVA_EQUIP", allocationSize = 1)
    @Column(name = "ID_FASE_PRODUTIVA_EQUIP")
    private Long identificador;

    /**
     * Lazily fetched; the foreign key column is ID_CEL_PRODUTIVA_EQUIP, named differently from the
     * field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CEL_PRODUTIVA_EQUIP")
    private CelulaProdutivaEquipamento celProdutivaEquip;

    private Short ativo;

    private Double qtdHora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutivaEquipamento getCelProdutivaEquip() {
        return celProdutivaEquip;
    }

    public void setCelProdutivaEquip(CelulaProdutivaEquipamento celProdutivaEquip) {
        this.celProdutivaEquip = celProdutivaEquip;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Double getQtdHora() {
        return qtdHora;
    }

    public void setQtdHora(Double qtdHora) {
        this.qtdHora = qtdHora;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison false except with the same instance, so unsaved rows in
        // a list are told apart only by reference.
        if (!(obj instanceof FaseProdutivaEquip) || identificador == null) {
            return false;
        }
        return identificador.equals(((FaseProdutivaEquip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and changes after persist, so hash-based collections
        // built before saving lose track of the entity.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Owning side of FaseProdutiva.equipamentos: whatever this field holds at flush is what
     * ID_FASE_PRODUTIVA receives, regardless of which phase's list contains the object.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }
}
