/*
 * Maps one row of GESTAO_EMPRESTIMO_TITULO that holds only its generated id and a lazy link back
 * to a GestaoEmprestimo. It is the owning side of that parent's listaTitulos, so this link alone
 * decides the ID_GESTAO_EMPRESTIMO foreign key.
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
@Table(name = "GESTAO_EMPRESTIMO_TITULO")
public class GestaoEmprestimoTitulo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GESTAO_EMPRESTIMO_TITULO")
    @SequenceGenerator(name = "GEN_GESTAO_EMPRESTIMO_TITULO", sequenceName = "GEN_GESTAO_EMPRESTIMO_TITULO", allocationSize = 1)
    @Column(name = "ID_GESTAO_EMPRESTIMO_TITULO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GESTAO_EMPRESTIMO")
    private GestaoEmprestimo gestaoEmprestimo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GestaoEmprestimo getGestaoEmprestimo() {
        return gestaoEmprestimo;
    }

    /**
     * Set this to the parent whose list holds the row; adding the row to the parent's list does
     * not write the foreign key by itself.
     */
    public void setGestaoEmprestimo(GestaoEmprestimo gestaoEmprestimo) {
        this.gestaoEmprestimo = gestaoEmprestimo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Before the id is assigned, a row equals only itself, so two new rows in the parent's
        // list stay distinct.
        if (!(obj instanceof GestaoEmprestimoTitulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((GestaoEmprestimoTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null Long gives the text "null", so an unsaved row prints null and a
        // saved row with id 42 prints 42.
        return String.valueOf(identificador);
    }
}
