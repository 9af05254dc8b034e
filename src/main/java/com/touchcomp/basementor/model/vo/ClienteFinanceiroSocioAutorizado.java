/*
 * Maps one row of CLIENTE_FINAN_SOCIO_AUTOR to an object: a sequence-generated identifier, a
 * lazily loaded link to a DadosFichaFinanceira, a date, a Short, a Double and several text
 * columns. The getters and setters only store and return values and apply no validation. equals,
 * hashCode and toString use only the identifier, so they give different results before and after
 * the row is persisted.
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
@Table(name = "CLIENTE_FINAN_SOCIO_AUTOR")
public class ClienteFinanceiroSocioAutorizado implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_FINAN_SOCIO_AUTOR")
    @SequenceGenerator(name = "GEN_CLIENTE_FINAN_SOCIO_AUTOR", sequenceName = "GEN_CLIENTE_FINAN_SOCIO_AUTOR", allocationSize = 1)
    @Column(name = "ID_CLIENTE_FINAN_SOCIO_AUTOR")
    private Long identificador;

    /**
     * Stored as a Short; nothing in this class limits which values it may hold.
     */
    private Short administrativo;

    @Column(length = 100)
    private String cnpjCpf;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is
     * dropped when the row is written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAutorizacao;

    /**
     * The foreign key ID_FICHA_FINANCEIRA lives in this table; with LAZY fetching the referenced
     * record is requested from the database on first access instead of together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FICHA_FINANCEIRA")
    private DadosFichaFinanceira fichaFinanceira;

    @Column(length = 250)
    private String nomeSocio;

    /**
     * A nullable Double, so a missing value stays null rather than becoming 0.0.
     */
    private Double percCapital;

    @Column(length = 100)
    private String telefone;

    @Column(length = 100)
    private String uf;

    /**
     * Has no explicit column name, so the provider's default naming for the field vOClass decides
     * the column.
     */
    @Column(length = 100)
    private String vOClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAdministrativo() {
        return administrativo;
    }

    public void setAdministrativo(Short administrativo) {
        this.administrativo = administrativo;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public DadosFichaFinanceira getFichaFinanceira() {
        return fichaFinanceira;
    }

    public void setFichaFinanceira(DadosFichaFinanceira fichaFinanceira) {
        this.fichaFinanceira = fichaFinanceira;
    }

    public String getNomeSocio() {
        return nomeSocio;
    }

    public void setNomeSocio(String nomeSocio) {
        this.nomeSocio = nomeSocio;
    }

    public Double getPercCapital() {
        return percCapital;
    }

    public void setPercCapital(Double percCapital) {
        this.percCapital = percCapital;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false, so unsaved instances compare equal only to themselves.
        if (!(obj instanceof ClienteFinanceiroSocioAutorizado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteFinanceiroSocioAutorizado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an identifier exists, then the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" as text before the row is saved.
        return String.valueOf(identificador);
    }
}
