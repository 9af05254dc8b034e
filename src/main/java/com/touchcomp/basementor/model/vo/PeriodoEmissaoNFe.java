/*
 * Maps a row of PERIODO_EMISSAO_N_FE as a JPA entity. It holds a start instant, a description and
 * a creation timestamp, lazy links to a company, an NFCeCaixa and a TipoEmissaoNFe, and a Short
 * origemNFCe code. The table rejects a second row with the same dataInicial for the same
 * ID_EMPRESA. The identifier comes from a sequence on insert, and equals and hashCode use only
 * that identifier.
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "PERIODO_EMISSAO_N_FE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_PERIODO_EMISSAO_NFE", columnNames = {"dataInicial", "ID_EMPRESA"}))
public class PeriodoEmissaoNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERIODO_EMISSAO_N_FE")
    @SequenceGenerator(name = "GEN_PERIODO_EMISSAO_N_FE", sequenceName = "GEN_PERIODO_EMISSAO_N_FE", allocationSize = 1)
    @Column(name = "ID_PERIODO_EMISSAO_N_FE")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // Kept as a full timestamp, so the time of day is part of what the unique key compares.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Optional lazy link, read from ID_NFCE_CAIXA only when first accessed.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NFCE_CAIXA")
    private NFCeCaixa nfceCaixa;

    // Nullable Short with no mapping annotation, so it goes to a column named after the field. No
    // range is checked in this class.
    private Short origemNFCe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EMISSAO_NFE")
    private TipoEmissaoNFe tipoEmissaoNfe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NFCeCaixa getNfceCaixa() {
        return nfceCaixa;
    }

    public void setNfceCaixa(NFCeCaixa nfceCaixa) {
        this.nfceCaixa = nfceCaixa;
    }

    public Short getOrigemNFCe() {
        return origemNFCe;
    }

    public void setOrigemNFCe(Short origemNFCe) {
        this.origemNFCe = origemNFCe;
    }

    public TipoEmissaoNFe getTipoEmissaoNfe() {
        return tipoEmissaoNfe;
    }

    public void setTipoEmissaoNfe(TipoEmissaoNFe tipoEmissaoNfe) {
        this.tipoEmissaoNfe = tipoEmissaoNfe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type gives false, and so does an instance without an id, which is therefore
        // equal only to itself.
        if (!(obj instanceof PeriodoEmissaoNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((PeriodoEmissaoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Zero for a null identifier; a saved id such as 15L gives 15.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // May return null when no description is set.
        return descricao;
    }
}
