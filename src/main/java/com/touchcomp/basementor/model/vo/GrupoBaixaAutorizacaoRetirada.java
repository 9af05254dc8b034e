/*
 * JPA entity for table GRUPO_BAIXA_AUTOR_RETIRADA that bundles a list of BaixaAutorizacaoRetirada
 * rows with a creation timestamp and a version column. The list is owned from this side, so
 * adding, removing or saving rows goes through this entity's cascade. Equality and hashing use
 * only the sequence id.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "GRUPO_BAIXA_AUTOR_RETIRADA")
public class GrupoBaixaAutorizacaoRetirada implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_BAIXA_AUTOR_RETIRADA")
    @SequenceGenerator(name = "GEN_GRUPO_BAIXA_AUTOR_RETIRADA", sequenceName = "GEN_GRUPO_BAIXA_AUTOR_RETIRADA", allocationSize = 1)
    @Column(name = "ID_GRUPO_BAIXA_AUTOR_RETIRADA")
    private Long identificador;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_GRUPO_BAIXA_AUTOR_RETIRADA")
    private List<BaixaAutorizacaoRetirada> baixaAutorizacaoRetirada = new ArrayList<>();

    /**
     * Version field for optimistic locking. A concurrent update to the same row makes the later
     * write fail instead of silently overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<BaixaAutorizacaoRetirada> getBaixaAutorizacaoRetirada() {
        return baixaAutorizacaoRetirada;
    }

    public void setBaixaAutorizacaoRetirada(List<BaixaAutorizacaoRetirada> baixaAutorizacaoRetirada) {
        this.baixaAutorizacaoRetirada = baixaAutorizacaoRetirada;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unlike the same-reference check above, two distinct unsaved groups both with null ids
        // are never equal here.
        if (!(obj instanceof GrupoBaixaAutorizacaoRetirada) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoBaixaAutorizacaoRetirada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
