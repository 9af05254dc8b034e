/*
 * Maps a row of PARAMETRIZACAO_CNAB that ties together an Empresa, a TipoCnab and a
 * ConfiguracaoCnab, and owns two child lists of ParamCnabCartCobranca and
 * ParamCnabTipoDocFinanceiro. Both lists are the inverse side of their mappings and cascade every
 * operation, so saving or removing this entity saves or removes its children, and a child dropped
 * from a list is deleted. A version timestamp guards concurrent updates. Equality, hashing and the
 * text form use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PARAMETRIZACAO_CNAB")
public class ParametrizacaoCnab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAMETRIZACAO_CNAB")
    @SequenceGenerator(name = "GEN_PARAMETRIZACAO_CNAB", sequenceName = "GEN_PARAMETRIZACAO_CNAB", allocationSize = 1)
    @Column(name = "ID_PARAMETRIZACAO_CNAB")
    private Long identificador;

    /**
     * The foreign key lives in ParamCnabCartCobranca's parametrizacaoCnab field. A child added
     * here must also have that field set to this object, or its link is not written.
     */
    @OneToMany(mappedBy = "parametrizacaoCnab", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCnabCartCobranca> carteirasFinanceiras = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIGURACAO_CNAB")
    private ConfiguracaoCnab configuracaoCnab;

    /**
     * Optimistic lock: the provider advances this value on each write and rejects an update made
     * from a copy that holds an older value.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time, and nothing in this class fills it in.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Follows the same ownership rule as carteirasFinanceiras, so each child's parametrizacaoCnab
     * must be set as well.
     */
    @OneToMany(mappedBy = "parametrizacaoCnab", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCnabTipoDocFinanceiro> docsFinanceiros = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CNAB")
    private TipoCnab tipoCnab;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are what the provider saves.
     */
    public List<ParamCnabCartCobranca> getCarteirasFinanceiras() {
        return carteirasFinanceiras;
    }

    public void setCarteirasFinanceiras(List<ParamCnabCartCobranca> carteirasFinanceiras) {
        this.carteirasFinanceiras = carteirasFinanceiras;
    }

    public ConfiguracaoCnab getConfiguracaoCnab() {
        return configuracaoCnab;
    }

    public void setConfiguracaoCnab(ConfiguracaoCnab configuracaoCnab) {
        this.configuracaoCnab = configuracaoCnab;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Changing this by hand alters the value used for the version check on the next update.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<ParamCnabTipoDocFinanceiro> getDocsFinanceiros() {
        return docsFinanceiros;
    }

    public void setDocsFinanceiros(List<ParamCnabTipoDocFinanceiro> docsFinanceiros) {
        this.docsFinanceiros = docsFinanceiros;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoCnab getTipoCnab() {
        return tipoCnab;
    }

    public void setTipoCnab(TipoCnab tipoCnab) {
        this.tipoCnab = tipoCnab;
    }

    /**
     * Only the key is compared, so a setup that has not been saved equals nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoCnab) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoCnab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns "null" until the row has a key.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
