/*
 * JPA entity for table PARAM_NATUREZA_REQUI_PESSOA that joins one Pessoa to one
 * ParametrizacaoCtfPessoa, both as lazy many-to-one foreign keys. The sequence-generated
 * identificador alone decides equals, hashCode and toString.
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
@Table(name = "PARAM_NATUREZA_REQUI_PESSOA")
public class ParametrizacaoNaturezaRequisicaoPessoa implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take the next GEN_PARAM_NATUREZA_REQUI_PESSOA value
     * directly. The field is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_NATUREZA_REQUI_PESSOA")
    @SequenceGenerator(name = "GEN_PARAM_NATUREZA_REQUI_PESSOA", sequenceName = "GEN_PARAM_NATUREZA_REQUI_PESSOA", allocationSize = 1)
    @Column(name = "ID_PARAM_NATUREZA_REQUI_PESSOA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Many rows of this table can reference the same ParametrizacaoCtfPessoa through the
     * ID_PARAMETRIZACAO_CTF_PESSOA column, and that row is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_CTF_PESSOA")
    private ParametrizacaoCtfPessoa parametrizacaoCtfPessoa;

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

    public ParametrizacaoCtfPessoa getParametrizacaoCtfPessoa() {
        return parametrizacaoCtfPessoa;
    }

    public void setParametrizacaoCtfPessoa(ParametrizacaoCtfPessoa parametrizacaoCtfPessoa) {
        this.parametrizacaoCtfPessoa = parametrizacaoCtfPessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A non-null id is required on this side. The other object's id is read through its
        // getter, and if that id is null, Long.equals returns false.
        if (!(obj instanceof ParametrizacaoNaturezaRequisicaoPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoNaturezaRequisicaoPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields "null" for an unsaved instance, or "15" for id 15.
        return String.valueOf(identificador);
    }
}
