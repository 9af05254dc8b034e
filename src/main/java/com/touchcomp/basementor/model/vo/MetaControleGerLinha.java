/*
 * Represents one goal line keyed by sequence in META_CONTROLE_GER_LINHA. The line is tied lazily
 * to a CentroCusto and a PlanoContaGerencial and owns a list of MetaControleGerLinhaVlr values.
 * Those values are stored, updated and deleted through this line, and equality rests only on its
 * key.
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
@Table(name = "META_CONTROLE_GER_LINHA")
public class MetaControleGerLinha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_META_CONTROLE_GER_LINHA")
    @SequenceGenerator(name = "GEN_META_CONTROLE_GER_LINHA", sequenceName = "GEN_META_CONTROLE_GER_LINHA", allocationSize = 1)
    @Column(name = "ID_META_CONTROLE_GER_LINHA")
    private Long identificador;

    /**
     * Both links are lazy many-to-one foreign keys (ID_CENTRO_CUSTO and ID_PLANO_CONTA_GERENCIAL),
     * read from the database on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * The mapping is a unidirectional one-to-many: the ID_META_CONTROLE_GER_LINHA column lives in
     * the value table and is set from this side, since MetaControleGerLinhaVlr has no field
     * pointing back. Removing a value from the list deletes its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_META_CONTROLE_GER_LINHA")
    private List<MetaControleGerLinhaVlr> valoresLinhas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public List<MetaControleGerLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    public void setValoresLinhas(List<MetaControleGerLinhaVlr> valoresLinhas) {
        this.valoresLinhas = valoresLinhas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved line (null key) equals only itself. Saved lines compare by key, read through
        // the getter so that lazy proxies match too.
        if (!(obj instanceof MetaControleGerLinha) || identificador == null) {
            return false;
        }
        return identificador.equals(((MetaControleGerLinha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before saving.
        return String.valueOf(identificador);
    }
}
