/*
 * JPA entity stored in table ESOC_CADASTRO_ESTAB that holds a numeric aliquotaRat and a text fat
 * of up to 100 characters for one Empresa, under a sequence-generated id. Equality, hash and text
 * form all rest on identificador alone.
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
@Table(name = "ESOC_CADASTRO_ESTAB")
public class EsocCadastroEstabelcimento implements InterfaceVO, Serializable {

    /**
     * The id comes from database sequence GEN_ESOC_CADASTRO_ESTAB, one value per insert because
     * allocationSize is 1, and stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CADASTRO_ESTAB")
    @SequenceGenerator(name = "GEN_ESOC_CADASTRO_ESTAB", sequenceName = "GEN_ESOC_CADASTRO_ESTAB", allocationSize = 1)
    @Column(name = "ID_ESOC_CADASTRO_ESTAB")
    private Long identificador;

    private Double aliquotaRat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String fat;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaRat() {
        return aliquotaRat;
    }

    public void setAliquotaRat(Double aliquotaRat) {
        this.aliquotaRat = aliquotaRat;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entity (null id) equals only itself, so two new instances with identical
        // fields still compare unequal.
        if (!(obj instanceof EsocCadastroEstabelcimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCadastroEstabelcimento) obj).getIdentificador());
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
