/*
 * Maps CLIENTE_FICHA_FINAN_AUTOR, recording that a Pessoa was authorized on a given date, together
 * with an active flag. The entity itself carries only the Pessoa reference and no link to a credit
 * file or client. Like the other entities here, it compares and hashes by its database id.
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
@Table(name = "CLIENTE_FICHA_FINAN_AUTOR")
public class ClienteFichaFinanceiraAutorizados implements InterfaceVO, Serializable {

    /**
     * Null until persisted; one GEN_CLIENTE_FICHA_FINAN_AUTOR value is drawn per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_FICHA_FINAN_AUTOR")
    @SequenceGenerator(name = "GEN_CLIENTE_FICHA_FINAN_AUTOR", sequenceName = "GEN_CLIENTE_FICHA_FINAN_AUTOR", allocationSize = 1)
    @Column(name = "ID_CLIENTE_FICHA_FINAN_AUTOR")
    private Long identificador;

    private Short ativo;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on the Date is
     * dropped and reads back as midnight.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAutorizacao;

    /**
     * Loaded lazily when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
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
        // instanceof also admits subclasses such as provider proxies; a null own id returns false.
        if (!(obj instanceof ClienteFichaFinanceiraAutorizados) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteFichaFinanceiraAutorizados) obj).getIdentificador());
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
