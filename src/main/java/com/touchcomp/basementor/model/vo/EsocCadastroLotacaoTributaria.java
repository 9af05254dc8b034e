/*
 * JPA entity for table ESOC_CADASTRO_LOTACAO_TRIBU holding codigo, descricao, fpas and
 * codigoTerceiros text for one Empresa, plus a non-persisted preEventosEsocial list exposed
 * through InterfaceVOEsocial. The persistent fields are declared after the equality methods, but
 * JPA maps fields regardless of their position. Equality and hashing use identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import java.io.Serializable;
import java.util.List;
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
import javax.persistence.Transient;

@Entity
@Table(name = "ESOC_CADASTRO_LOTACAO_TRIBU")
public class EsocCadastroLotacaoTributaria implements InterfaceVO, Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CADASTRO_LOTACAO_TRIBU")
    @SequenceGenerator(name = "GEN_ESOC_CADASTRO_LOTACAO_TRIBU", sequenceName = "GEN_ESOC_CADASTRO_LOTACAO_TRIBU", allocationSize = 1)
    @Column(name = "ID_ESOC_CADASTRO_LOTACAO_TRIBU")
    private Long identificador;

    @Transient
    private List preEventosEsocial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroLotacaoTributaria) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCadastroLotacaoTributaria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null id yields the text "null", not a null reference.
        return String.valueOf(identificador);
    }

    /**
     * Column lengths cap what the database accepts: codigo at 30 characters, descricao at 100,
     * fpas at 3 and codigoTerceiros at 4.
     */
    @Column(length = 30)
    private String codigo;

    @Column(length = 100)
    private String descricao;

    @Column(length = 3)
    private String fpas;

    @Column(length = 4)
    private String codigoTerceiros;

    /**
     * Loaded lazily: the Empresa is fetched on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFpas() {
        return fpas;
    }

    public void setFpas(String fpas) {
        this.fpas = fpas;
    }

    public String getCodigoTerceiros() {
        return codigoTerceiros;
    }

    public void setCodigoTerceiros(String codigoTerceiros) {
        this.codigoTerceiros = codigoTerceiros;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
