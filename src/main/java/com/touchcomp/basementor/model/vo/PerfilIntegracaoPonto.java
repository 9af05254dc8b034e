/*
 * Maps one row of PERFIL_INTEGRACAO_PONTO, a per-company profile holding a colaborador search
 * field, three pairs of initial and final positions for colaborador, date and hour, plus daily
 * worked hours and a tolerance time. The class only stores these values; nothing in it reads or
 * checks them. The dataAtualizacao version column gives optimistic locking, identity rests on the
 * sequence key alone, and toString shows the descricao.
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
@Table(name = "PERFIL_INTEGRACAO_PONTO")
public class PerfilIntegracaoPonto implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per insert, with no block of keys reserved in
     * memory; the key is null until the profile is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERFIL_INTEGRACAO_PONTO")
    @SequenceGenerator(name = "GEN_PERFIL_INTEGRACAO_PONTO", sequenceName = "GEN_PERFIL_INTEGRACAO_PONTO", allocationSize = 1)
    @Column(name = "ID_PERFIL_INTEGRACAO_PONTO")
    private Long identificador;

    /**
     * length 100 sets the column size used in schema generation; a longer value is not cut on the
     * Java side.
     */
    @Column(length = 100)
    private String campoBuscaColaborador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * dataCadastro keeps both date and time, unlike a DATE temporal column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Double horasTrabalhadasDia;

    /**
     * The six positions are independent nullable Shorts; the class keeps no relation between an
     * initial value and its final pair.
     */
    private Short posicaoFinalColaborador;

    private Short posicaoFinalData;

    private Short posicaoFinalHora;

    private Short posicaoInicialColaborador;

    private Short posicaoInicialData;

    private Short posicaoInicialHora;

    private Double tempoTolerancia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCampoBuscaColaborador() {
        return campoBuscaColaborador;
    }

    public void setCampoBuscaColaborador(String campoBuscaColaborador) {
        this.campoBuscaColaborador = campoBuscaColaborador;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getHorasTrabalhadasDia() {
        return horasTrabalhadasDia;
    }

    public void setHorasTrabalhadasDia(Double horasTrabalhadasDia) {
        this.horasTrabalhadasDia = horasTrabalhadasDia;
    }

    public Short getPosicaoFinalColaborador() {
        return posicaoFinalColaborador;
    }

    public void setPosicaoFinalColaborador(Short posicaoFinalColaborador) {
        this.posicaoFinalColaborador = posicaoFinalColaborador;
    }

    public Short getPosicaoFinalData() {
        return posicaoFinalData;
    }

    public void setPosicaoFinalData(Short posicaoFinalData) {
        this.posicaoFinalData = posicaoFinalData;
    }

    public Short getPosicaoFinalHora() {
        return posicaoFinalHora;
    }

    public void setPosicaoFinalHora(Short posicaoFinalHora) {
        this.posicaoFinalHora = posicaoFinalHora;
    }

    public Short getPosicaoInicialColaborador() {
        return posicaoInicialColaborador;
    }

    public void setPosicaoInicialColaborador(Short posicaoInicialColaborador) {
        this.posicaoInicialColaborador = posicaoInicialColaborador;
    }

    public Short getPosicaoInicialData() {
        return posicaoInicialData;
    }

    public void setPosicaoInicialData(Short posicaoInicialData) {
        this.posicaoInicialData = posicaoInicialData;
    }

    public Short getPosicaoInicialHora() {
        return posicaoInicialHora;
    }

    public void setPosicaoInicialHora(Short posicaoInicialHora) {
        this.posicaoInicialHora = posicaoInicialHora;
    }

    public Double getTempoTolerancia() {
        return tempoTolerancia;
    }

    public void setTempoTolerancia(Double tempoTolerancia) {
        this.tempoTolerancia = tempoTolerancia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A profile with a null key equals only itself; a saved profile equals any
        // PerfilIntegracaoPonto, proxy included, with the same key.
        if (!(obj instanceof PerfilIntegracaoPonto) || identificador == null) {
            return false;
        }
        return identificador.equals(((PerfilIntegracaoPonto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, so the hash changes when the profile is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, which is null when no description was set.
        return descricao;
    }
}
