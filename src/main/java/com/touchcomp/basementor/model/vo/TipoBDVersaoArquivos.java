/*
 * Child row of TIPO_BD_VERSAO_ARQUIVOS that belongs to a TipoBDVersao and carries a new file name.
 * It is the owning side of that relation, so its tipoBDVersao field alone decides the foreign key
 * stored for it. Identity is the generated identifier.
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
@Table(name = "TIPO_BD_VERSAO_ARQUIVOS")
public class TipoBDVersaoArquivos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_BD_VERSAO_ARQUIVOS")
    @SequenceGenerator(name = "GEN_TIPO_BD_VERSAO_ARQUIVOS", sequenceName = "GEN_TIPO_BD_VERSAO_ARQUIVOS", allocationSize = 1)
    @Column(name = "ID_TIPO_BD_VERSAO_ARQUIVOS")
    private Long identificador;

    /**
     * This field writes ID_TIPO_BD_VERSAO, and the parent's arquivos list is mapped by it. The
     * parent must be set here as well as the child being added to that list. Removing the child
     * from the list deletes it through the parent's orphan removal. Lazy fetch may defer loading
     * the parent until first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_BD_VERSAO")
    private TipoBDVersao tipoBDVersao;

    /**
     * The mapping limits this to 100 characters, but the setter stores any value unchecked.
     */
    @Column(length = 100)
    private String novoNomeArquivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoBDVersao getTipoBDVersao() {
        return tipoBDVersao;
    }

    public void setTipoBDVersao(TipoBDVersao tipoBDVersao) {
        this.tipoBDVersao = tipoBDVersao;
    }

    public String getNovoNomeArquivo() {
        return novoNomeArquivo;
    }

    public void setNovoNomeArquivo(String novoNomeArquivo) {
        this.novoNomeArquivo = novoNomeArquivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoBDVersaoArquivos) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoBDVersaoArquivos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the identifier through String.valueOf, for example "21", or "null" before the row is
     * saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
