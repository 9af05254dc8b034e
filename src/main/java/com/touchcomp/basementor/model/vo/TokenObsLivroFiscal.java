/*
 * Maps one row of TOKEN_OBS_LIVRO_FISCAL as a JPA entity that holds a key string and a value
 * string and belongs to one ObservacaoLivroFiscal through a many-to-one link. equals, hashCode and
 * toString use only the generated identificador, so two instances compare equal only once both
 * carry the same id.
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
@Table(name = "TOKEN_OBS_LIVRO_FISCAL")
public class TokenObsLivroFiscal implements InterfaceVO, Serializable {

    /**
     * Each insert takes the next value of sequence GEN_TOKEN_OBS_LIVRO_FISCAL. With allocationSize
     * 1 no ids are reserved in blocks, so the database sequence must step by 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TOKEN_OBS_LIVRO_FISCAL")
    @SequenceGenerator(name = "GEN_TOKEN_OBS_LIVRO_FISCAL", sequenceName = "GEN_TOKEN_OBS_LIVRO_FISCAL", allocationSize = 1)
    @Column(name = "ID_TOKEN_OBS_LIVRO_FISCAL")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    @Column(length = 100)
    private String valor;

    /**
     * This side owns the ID_OBS_LIVRO_FISCAL foreign key. The observation is fetched lazily, so
     * reading it may need an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_LIVRO_FISCAL")
    private ObservacaoLivroFiscal obsLivroFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public ObservacaoLivroFiscal getObsLivroFiscal() {
        return obsLivroFiscal;
    }

    public void setObsLivroFiscal(ObservacaoLivroFiscal obsLivroFiscal) {
        this.obsLivroFiscal = obsLivroFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, even when another unsaved instance has
        // the same chave and valor.
        if (!(obj instanceof TokenObsLivroFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((TokenObsLivroFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" before an id is assigned, because String.valueOf of a null Long
        // returns that string.
        return String.valueOf(identificador);
    }
}
