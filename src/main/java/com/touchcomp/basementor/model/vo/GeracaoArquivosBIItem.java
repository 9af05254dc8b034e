/*
 * Maps the GERACAO_ARQUIVOS_BI_ITEM table as a record that names a file by path and name. It ties
 * that file to a BusinessIntelligence, a BusinessIntelligenceFormGer and a
 * BusinessIntelligencePref through lazy many-to-one links without cascade. It carries no @Version
 * column, so the provider does no optimistic check on update. Equality and hashing rely on the
 * sequence-assigned id alone.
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
@Table(name = "GERACAO_ARQUIVOS_BI_ITEM")
public class GeracaoArquivosBIItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_ARQUIVOS_BI_ITEM")
    @SequenceGenerator(name = "GEN_GERACAO_ARQUIVOS_BI_ITEM", sequenceName = "GEN_GERACAO_ARQUIVOS_BI_ITEM", allocationSize = 1)
    @Column(name = "ID_GERACAO_ARQUIVOS_BI_ITEM")
    private Long identificador;

    /**
     * Each lazy link reads the referenced row only when it is first accessed; with no cascade,
     * saving or deleting this item leaves those rows untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE")
    private BusinessIntelligence businessIntelligence;

    /**
     * Path and name are each limited to 250 characters in the generated columns and are kept as
     * given, with no joining or checking here.
     */
    @Column(length = 250)
    private String caminhoArquivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMATO_GERACAO")
    private BusinessIntelligenceFormGer formatoGeracao;

    @Column(length = 250)
    private String nomeArquivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMS_PREF")
    private BusinessIntelligencePref paramsPref;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public String getCaminhoArquivo() {
        return caminhoArquivo;
    }

    public void setCaminhoArquivo(String caminhoArquivo) {
        this.caminhoArquivo = caminhoArquivo;
    }

    public BusinessIntelligenceFormGer getFormatoGeracao() {
        return formatoGeracao;
    }

    public void setFormatoGeracao(BusinessIntelligenceFormGer formatoGeracao) {
        this.formatoGeracao = formatoGeracao;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public BusinessIntelligencePref getParamsPref() {
        return paramsPref;
    }

    public void setParamsPref(BusinessIntelligencePref paramsPref) {
        this.paramsPref = paramsPref;
    }

    /**
     * Identity comes first; a null id matches only the same instance; otherwise equal ids, such as
     * 9 and 9, make two items equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoArquivosBIItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoArquivosBIItem) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is set, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id or "null"; the file name is not included.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
