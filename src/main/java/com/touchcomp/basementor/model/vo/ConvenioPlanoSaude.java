/*
 * JPA entity for CONVENIO_PLANO_SAUDE. It holds a description and a codigoANS text, links to a
 * Pessoa, and records creation and last-update times. The update time doubles as the optimistic
 * lock version. Equality and hashing use only the sequence-generated id, and the text form is the
 * description.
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
@Table(name = "CONVENIO_PLANO_SAUDE")
public class ConvenioPlanoSaude implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert (allocationSize 1), and the id is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONVENIO_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_CONVENIO_PLANO_SAUDE", sequenceName = "GEN_CONVENIO_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_CONVENIO_PLANO_SAUDE")
    private Long identificador;

    /**
     * The code is kept as text of up to 100 characters. No format is checked here.
     */
    @Column(length = 100)
    private String codigoANS;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoANS() {
        return codigoANS;
    }

    public void setCodigoANS(String codigoANS) {
        this.codigoANS = codigoANS;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // When this object's id is null, the result is false for any other object, even one that
        // also has no id.
        if (!(obj instanceof ConvenioPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConvenioPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns descricao unchanged, which may be null for a new instance.
        return descricao;
    }
}
