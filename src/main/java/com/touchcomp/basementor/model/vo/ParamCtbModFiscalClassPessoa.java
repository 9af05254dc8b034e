/*
 * Persists one row of PARA_CTB_MOD_FISC_CLAS_PESS that links a ClassificacaoClientes, held in the
 * field classificacaoPessoa, to a ParametrizacaoCtbModFiscal. The identifier comes from a database
 * sequence on insert. It is the only value that equals, hashCode and toString consult.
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
@Table(name = "PARA_CTB_MOD_FISC_CLAS_PESS")
public class ParamCtbModFiscalClassPessoa implements InterfaceVO, Serializable {

    /**
     * Takes one sequence value per inserted row, since allocationSize is 1; the field is null on
     * new objects.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_CTB_MOD_FISC_CLAS_PESS")
    @SequenceGenerator(name = "GEN_PARA_CTB_MOD_FISC_CLAS_PESS", sequenceName = "GEN_PARA_CTB_MOD_FISC_CLAS_PESS", allocationSize = 1)
    @Column(name = "ID_PARA_CTB_MOD_FISC_CLAS_PESS")
    private Long identificador;

    /**
     * The field is typed ClassificacaoClientes although it is named classificacaoPessoa. The row
     * is fetched lazily through ID_CLASSIFICACAO_PESSOA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_CTB_MOD_FISCA")
    private ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    public ParametrizacaoCtbModFiscal getParametrizacaoCtbModFiscal() {
        return parametrizacaoCtbModFiscal;
    }

    public void setParametrizacaoCtbModFiscal(ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal) {
        this.parametrizacaoCtbModFiscal = parametrizacaoCtbModFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances loaded separately with identifier 5 are equal. The instanceof test also
        // makes a null argument return false.
        if (!(obj instanceof ParamCtbModFiscalClassPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCtbModFiscalClassPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null identifier, otherwise the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" for an unsaved row and otherwise the identifier as text, for example "5".
        return String.valueOf(identificador);
    }
}
