/*
 * Maps a row of ENDERECO_TRANSP_REDES to a JPA entity with the same address layout as Endereco,
 * minus referencia and text, and with complemento sized 100 instead of 250. A Timestamp version
 * field guards concurrent updates. identificador alone drives equals and hashCode, and toString
 * returns numero.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "ENDERECO_TRANSP_REDES")
public class EnderecoTranspRedes implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from GEN_ENDERECO_TRANSP_REDES on persist; null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ENDERECO_TRANSP_REDES")
    @SequenceGenerator(name = "GEN_ENDERECO_TRANSP_REDES", sequenceName = "GEN_ENDERECO_TRANSP_REDES", allocationSize = 1)
    @Column(name = "ID_ENDERECO_TRANSP_REDES")
    private Long identificador;

    @Column(length = 100)
    private String bairro;

    @Column(length = 100)
    private String cep;

    /**
     * Lazy: the Cidade row is fetched on first use of the returned object, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    @Column(length = 100)
    private String complemento;

    /**
     * Managed by the provider for optimistic locking, so an update that carries an older value
     * than the row's fails rather than overwriting the newer change. Setting it by hand changes
     * which row version the update claims to be based on.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String logradouro;

    @Column(length = 100)
    private String numero;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, with a null identificador, are equal only to themselves, through the
        // reference check above.
        if (!(obj instanceof EnderecoTranspRedes) || identificador == null) {
            return false;
        }
        return identificador.equals(((EnderecoTranspRedes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Zero while identificador is null, so the hash moves once the sequence assigns an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns numero unchanged, and null when it is unset.
        return numero;
    }
}
