/*
 * Maps DELECAO_CTE as a JPA entity that stores, for each row, a dadosCte text, a dataCadastro
 * timestamp, a lazy Empresa reference and a motivoDelecao large text. Nothing in the class fills
 * these fields, so they hold whatever the setters were given before persist.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "DELECAO_CTE")
public class DelecaoCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DELECAO_CTE")
    @SequenceGenerator(name = "GEN_DELECAO_CTE", sequenceName = "GEN_DELECAO_CTE", allocationSize = 1)
    @Column(name = "ID_DELECAO_CTE")
    private Long identificador;

    /**
     * A length of 1000 caps dadosCte in generated DDL, unlike motivoDelecao below, which has no
     * length.
     */
    @Column(length = 1000)
    private String dadosCte;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Empresa is loaded lazily through ID_EMPRESA, so reading its fields outside an open
     * persistence context can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String motivoDelecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDadosCte() {
        return dadosCte;
    }

    public void setDadosCte(String dadosCte) {
        this.dadosCte = dadosCte;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getMotivoDelecao() {
        return motivoDelecao;
    }

    public void setMotivoDelecao(String motivoDelecao) {
        this.motivoDelecao = motivoDelecao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DelecaoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((DelecaoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
