/*
 * Links a Pessoa to an ArquivoSerasa in table PESSOA_ARQUIVO_SERASA; both references are lazy, and
 * the row's identity is its sequence-generated id. A second constructor fills in the Pessoa alone,
 * leaving the file reference to be set through setArquivoSerasa.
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
@Table(name = "PESSOA_ARQUIVO_SERASA")
public class PessoaArquivoSerasa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESSOA_ARQUIVO_SERASA")
    @SequenceGenerator(name = "GEN_PESSOA_ARQUIVO_SERASA", sequenceName = "GEN_PESSOA_ARQUIVO_SERASA", allocationSize = 1)
    @Column(name = "ID_PESSOA_ARQUIVO_SERASA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ARQUIVO_SERASA")
    private ArquivoSerasa arquivoSerasa;

    /**
     * JPA needs this no-argument constructor to build instances when loading rows, since declaring
     * the Pessoa constructor removes the implicit one.
     */
    public PessoaArquivoSerasa() {
    }

    /**
     * Sets only the Pessoa; the id and arquivoSerasa stay null until they are set or the record is
     * saved.
     */
    public PessoaArquivoSerasa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public ArquivoSerasa getArquivoSerasa() {
        return arquivoSerasa;
    }

    public void setArquivoSerasa(ArquivoSerasa arquivoSerasa) {
        this.arquivoSerasa = arquivoSerasa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PessoaArquivoSerasa) || identificador == null) {
            return false;
        }
        return identificador.equals(((PessoaArquivoSerasa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so the hash changes on the first save; id 42 hashes to 42.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, which is "null" for an unsaved record.
        return String.valueOf(identificador);
    }
}
