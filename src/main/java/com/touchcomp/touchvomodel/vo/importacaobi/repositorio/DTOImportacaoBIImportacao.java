/*
 * Carries the data of one BI import: its name, description, type, version and control numbers, the
 * file as text, the responsible company and person, the change details and a list of Long node
 * ids. It has only getters and setters, with no checks and no links between fields, and every
 * field is null until set.
 */
package com.touchcomp.touchvomodel.vo.importacaobi.repositorio;

import java.util.List;

public class DTOImportacaoBIImportacao {

    private Object alteracao;

    /**
     * One of the few typed fields; most others are Object and take any value, leaving casts to
     * their readers.
     */
    private String arquivoBI;

    private Object cnpjEmpresaReponsavel;

    private Object cpfPessoaReponsavel;

    private Object descricao;

    private Object identificadorReg;

    /**
     * Not initialised, so getNodos returns null until setNodos is called.
     */
    private List<Long> nodos;

    private Object nomeBI;

    private Object numeroControle;

    private Object numeroEstrutura;

    /**
     * Kept apart from numeroVersaoRep; this class never compares or syncs the two.
     */
    private Object numeroVersao;

    private Object numeroVersaoRep;

    private Object serialLocalBI;

    private Object tipo;

    /**
     * A Short, so it can be null; nothing here limits its range or gives meaning to its values.
     */
    private Short tipoAlteracao;

    private Object tipoBI;

    public Object getAlteracao() {
        return alteracao;
    }

    public void setAlteracao(Object alteracao) {
        this.alteracao = alteracao;
    }

    public String getArquivoBI() {
        return arquivoBI;
    }

    public void setArquivoBI(String arquivoBI) {
        this.arquivoBI = arquivoBI;
    }

    public Object getCnpjEmpresaReponsavel() {
        return cnpjEmpresaReponsavel;
    }

    public void setCnpjEmpresaReponsavel(Object cnpjEmpresaReponsavel) {
        this.cnpjEmpresaReponsavel = cnpjEmpresaReponsavel;
    }

    public Object getCpfPessoaReponsavel() {
        return cpfPessoaReponsavel;
    }

    public void setCpfPessoaReponsavel(Object cpfPessoaReponsavel) {
        this.cpfPessoaReponsavel = cpfPessoaReponsavel;
    }

    public Object getDescricao() {
        return descricao;
    }

    public void setDescricao(Object descricao) {
        this.descricao = descricao;
    }

    public Object getIdentificadorReg() {
        return identificadorReg;
    }

    public void setIdentificadorReg(Object identificadorReg) {
        this.identificadorReg = identificadorReg;
    }

    public List<Long> getNodos() {
        return nodos;
    }

    /**
     * Stores the caller's list itself, not a copy, so the caller and this holder see the same
     * changes.
     */
    public void setNodos(List<Long> nodos) {
        this.nodos = nodos;
    }

    public Object getNomeBI() {
        return nomeBI;
    }

    public void setNomeBI(Object nomeBI) {
        this.nomeBI = nomeBI;
    }

    public Object getNumeroControle() {
        return numeroControle;
    }

    public void setNumeroControle(Object numeroControle) {
        this.numeroControle = numeroControle;
    }

    public Object getNumeroEstrutura() {
        return numeroEstrutura;
    }

    public void setNumeroEstrutura(Object numeroEstrutura) {
        this.numeroEstrutura = numeroEstrutura;
    }

    public Object getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Object numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    public Object getNumeroVersaoRep() {
        return numeroVersaoRep;
    }

    public void setNumeroVersaoRep(Object numeroVersaoRep) {
        this.numeroVersaoRep = numeroVersaoRep;
    }

    public Object getSerialLocalBI() {
        return serialLocalBI;
    }

    public void setSerialLocalBI(Object serialLocalBI) {
        this.serialLocalBI = serialLocalBI;
    }

    public Object getTipo() {
        return tipo;
    }

    public void setTipo(Object tipo) {
        this.tipo = tipo;
    }

    public Short getTipoAlteracao() {
        return tipoAlteracao;
    }

    public void setTipoAlteracao(Short tipoAlteracao) {
        this.tipoAlteracao = tipoAlteracao;
    }

    public Object getTipoBI() {
        return tipoBI;
    }

    public void setTipoBI(Object tipoBI) {
        this.tipoBI = tipoBI;
    }
}
