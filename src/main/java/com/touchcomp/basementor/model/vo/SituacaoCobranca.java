/*
 * Maps SITUACAO_COBRANCA rows to an entity with a nome, a codigoSituacao text, a Short
 * tipoCobranca, registration and version timestamps and a lazy link to one Empresa. The table
 * declares nome and ID_EMPRESA unique as a pair, so a name repeats only across different Empresa
 * rows, while codigoSituacao has no such constraint. Equality rests on the sequence-generated
 * identificador, and toString returns nome.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique key lists database column names. nome is the default column of that field, and
 * ID_EMPRESA is the join column of empresa.
 */
@Entity
@Table(name = "SITUACAO_COBRANCA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_SITUACAO_COBRANCA_NOME", columnNames = {"nome", "ID_EMPRESA"}))
public class SituacaoCobranca implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUACAO_COBRANCA")
    @SequenceGenerator(name = "GEN_SITUACAO_COBRANCA", sequenceName = "GEN_SITUACAO_COBRANCA", allocationSize = 1)
    @Column(name = "ID_SITUACAO_COBRANCA")
    private Long identificador;

    @Column(length = 100)
    private String codigoSituacao;

    // As the version attribute, the provider writes it on each insert and update. An update
    // carrying an older value than the row fails instead of silently overwriting it.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 250)
    private String nome;

    // A plain Short with no range check here, so any value, including null, is stored as given.
    private Short tipoCobranca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoSituacao() {
        return codigoSituacao;
    }

    public void setCodigoSituacao(String codigoSituacao) {
        this.codigoSituacao = codigoSituacao;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getTipoCobranca() {
        return tipoCobranca;
    }

    public void setTipoCobranca(Short tipoCobranca) {
        this.tipoCobranca = tipoCobranca;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects any object that is not of this class or a subclass, and treats a null own key as
        // unequal to everything except itself.
        if (!(obj instanceof SituacaoCobranca) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns null for an instance that has no name.
    @Override
    public String toString() {
        return nome;
    }
}
