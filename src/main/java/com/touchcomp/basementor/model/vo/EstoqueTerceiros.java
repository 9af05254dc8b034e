/*
 * Maps ESTOQUE_TERCEIROS, which pairs one EstoqueTerceirosMae row with a partner Pessoa. The mae
 * row is owned through a cascading one-to-one, so it is saved, merged and deleted along with this
 * row. The partner is only referenced. Identity follows the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.ManyToOne;
import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESTOQUE_TERCEIROS")
public class EstoqueTerceiros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESTOQUE_TERCEIROS")
    @SequenceGenerator(name = "GEN_ESTOQUE_TERCEIROS", sequenceName = "GEN_ESTOQUE_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_ESTOQUE_TERCEIROS")
    private Long identificador;

    /**
     * CascadeType.ALL: persisting this row also inserts a new mae, and removing this row deletes
     * the mae row too. Other records must therefore not depend on that mae outliving this row.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ESTOQUE_TERCEIROS_MAE")
    private EstoqueTerceirosMae estoqueTerceirosMae;

    /**
     * No cascade here, so the Pessoa must already be saved before this row is flushed, and
     * deleting this row leaves the Pessoa untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_PARCEIRO")
    private Pessoa pessoaParceiro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EstoqueTerceirosMae getEstoqueTerceirosMae() {
        return estoqueTerceirosMae;
    }

    public void setEstoqueTerceirosMae(EstoqueTerceirosMae estoqueTerceirosMae) {
        this.estoqueTerceirosMae = estoqueTerceirosMae;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EstoqueTerceiros) || identificador == null) {
            return false;
        }
        // The other object's id is read through its getter, so a lazily loaded proxy passed in
        // still yields its real key.
        return identificador.equals(((EstoqueTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
