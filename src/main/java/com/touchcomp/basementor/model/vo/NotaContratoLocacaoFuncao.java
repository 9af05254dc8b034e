/*
 * Maps NOTA_CONTR_LOCACAO_FUNCAO, a child row pairing a Funcao with a Double valor under one
 * NotaContratoLocacao. The table, sequence and key column use the shortened name
 * NOTA_CONTR_LOCACAO_FUNCAO, while the parent column keeps ID_NOTA_CONTRATO_LOCACAO. Its
 * notaContratoLocacao field owns the relation that the parent's funções list maps by. Equality,
 * hashing and toString use identificador.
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
@Table(name = "NOTA_CONTR_LOCACAO_FUNCAO")
public class NotaContratoLocacaoFuncao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each new row takes exactly one value from
     * GEN_NOTA_CONTR_LOCACAO_FUNCAO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTA_CONTR_LOCACAO_FUNCAO")
    @SequenceGenerator(name = "GEN_NOTA_CONTR_LOCACAO_FUNCAO", sequenceName = "GEN_NOTA_CONTR_LOCACAO_FUNCAO", allocationSize = 1)
    @Column(name = "ID_NOTA_CONTR_LOCACAO_FUNCAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * Set this to the parent as well as adding the row to its list. The list side is mapped by
     * this field and writes no foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
    private NotaContratoLocacao notaContratoLocacao;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public NotaContratoLocacao getNotaContratoLocacao() {
        return notaContratoLocacao;
    }

    public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
        this.notaContratoLocacao = notaContratoLocacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Ids 7 and 7 give true; an unsaved row equals only itself.
        if (!(obj instanceof NotaContratoLocacaoFuncao) || identificador == null) {
            return false;
        }
        return identificador.equals(((NotaContratoLocacaoFuncao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the key is assigned.
        return String.valueOf(identificador);
    }
}
