/*
 * Maps the CELULA_PRODUTIVA_EQUIP table to a child row linking one CelulaProdutiva to one
 * Equipamento, with an active flag and a flag on multiple linking. It owns the ID_CELULA_PRODUTIVA
 * foreign key behind CelulaProdutiva's equipamentos list, so the parent's cascade and orphan
 * removal create and delete these rows, while equality uses only the generated key.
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
@Table(name = "CELULA_PRODUTIVA_EQUIP")
public class CelulaProdutivaEquipamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 gives each insert one value from GEN_CELULA_PRODUTIVA_EQUIP.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CELULA_PRODUTIVA_EQUIP")
    @SequenceGenerator(name = "GEN_CELULA_PRODUTIVA_EQUIP", sequenceName = "GEN_CELULA_PRODUTIVA_EQUIP", allocationSize = 1)
    @Column(name = "ID_CELULA_PRODUTIVA_EQUIP")
    private Long identificador;

    private Short ativo;

    /**
     * Lazy link to the Equipamento through ID_EQUIPAMENTO, read only when first touched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO")
    private Equipamento equipamento;

    /**
     * Stored in NAO_PERMITIR_MULTIPLA_VINCU, shorter than the field name, so native SQL must use
     * that column name while JPQL uses naoPermitirMultiplaVinculacao.
     */
    @Column(name = "NAO_PERMITIR_MULTIPLA_VINCU")
    private Short naoPermitirMultiplaVinculacao;

    /**
     * Owning side of CelulaProdutiva.equipamentos: this field writes the foreign key, so an item
     * added only to the parent's list, without setting this, is stored with a null
     * ID_CELULA_PRODUTIVA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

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

    public Short getNaoPermitirMultiplaVinculacao() {
        return naoPermitirMultiplaVinculacao;
    }

    public void setNaoPermitirMultiplaVinculacao(Short naoPermitirMultiplaVinculacao) {
        this.naoPermitirMultiplaVinculacao = naoPermitirMultiplaVinculacao;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows equal only themselves; saved ones compare by identificador alone, so two
        // rows for the same cell and equipment are still different objects.
        if (!(obj instanceof CelulaProdutivaEquipamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((CelulaProdutivaEquipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, for example 15, or the text null before insert.
        return String.valueOf(identificador);
    }
}
