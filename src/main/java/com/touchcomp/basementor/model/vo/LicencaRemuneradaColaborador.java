/*
 * JPA entity for table LICENCA_REMUNERADA_COLAB that records, for one Colaborador in one Empresa,
 * a period given by dataInicial and dataFinal, a count diasLicenca and a dataCadastro timestamp.
 * The class stores these values without relating them, so diasLicenca is whatever the caller set,
 * not something computed from the dates. A version timestamp rejects updates that start from a
 * stale copy of the row.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "LICENCA_REMUNERADA_COLAB")
public class LicencaRemuneradaColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LICENCA_REMUNERADA_COLAB")
    @SequenceGenerator(name = "GEN_LICENCA_REMUNERADA_COLAB", sequenceName = "GEN_LICENCA_REMUNERADA_COLAB", allocationSize = 1)
    @Column(name = "ID_LICENCA_REMUNERADA_COLAB")
    private Long identificador;

    /**
     * Both references are lazy and have no cascade, so the Colaborador and the Empresa must
     * already exist as persisted rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The provider manages this field for optimistic locking: it checks and advances it on each
     * update, and a save from an older copy fails instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * These are DATE columns, so only the day of each bound is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Stored as given: nothing in this class derives it from dataInicial and dataFinal or checks
     * it against them. It is null until set.
     */
    private Integer diasLicenca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Integer getDiasLicenca() {
        return diasLicenca;
    }

    public void setDiasLicenca(Integer diasLicenca) {
        this.diasLicenca = diasLicenca;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved records (null id) are equal only to themselves.
        if (!(obj instanceof LicencaRemuneradaColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((LicencaRemuneradaColaborador) obj).getIdentificador());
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
